// Stands in for the Sendbird Calls SDK's call sounds (not served): plays the app's registered raw sounds with SoundPool.
package com.sendbird.calls.internal

import android.content.Context
import android.media.SoundPool
import androidx.annotation.RawRes
import com.sendbird.calls.SendBirdCall.SoundType

internal class SoundManager(private val context: Context) {
    private val soundPool = SoundPool.Builder().setMaxStreams(2).build()
    private val soundIds = mutableMapOf<SoundType, Int>()
    private val streamIds = mutableMapOf<SoundType, Int>()

    fun addDirectCallSound(type: SoundType, @RawRes resId: Int) {
        soundIds.put(type, soundPool.load(context, resId, 1))?.let(soundPool::unload)
    }

    /** Loops until [stop], but for RECONNECTED, which plays once. */
    @Synchronized
    fun play(type: SoundType) {
        val soundId = soundIds[type] ?: return
        stop(type)
        streamIds[type] = soundPool.play(soundId, 1f, 1f, 1, if (type == SoundType.RECONNECTED) 0 else -1, 1f)
    }

    @Synchronized
    fun stop(type: SoundType) {
        streamIds.remove(type)?.let(soundPool::stop)
    }
}
