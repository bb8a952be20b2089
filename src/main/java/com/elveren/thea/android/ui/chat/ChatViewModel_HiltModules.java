/*
 * Registers ChatViewModel with Hilt's view-model multibindings. BindsModule maps the class name to
 * the view model in a ViewModel map, and KeyModule contributes the same name to a string set.
 */
package com.elveren.thea.android.ui.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must stay identical to the string KeyModule returns, or the two registrations
     * will refer to different keys.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.chat.ChatViewModel")
    public abstract ViewModel binds(ChatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.elveren.thea.android.ui.chat.ChatViewModel";
    }
  }
}
