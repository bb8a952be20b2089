/*
 * Runs a file download by unpacking FileDownloadParams into the repository call and returns the
 * repository's Boolean result.
 */
package com.elveren.thea.common.files

import com.elveren.thea.common.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class DownloadFileUseCase @Inject constructor(
    private val fileDownloadRepository: FileDownloadRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<FileDownloadParams, Boolean>(ioDispatcher) {

    /**
     * The result is true only when a response body was copied to filePath.
     */
    override suspend fun execute(parameter: FileDownloadParams) =
        fileDownloadRepository.downloadFile(parameter.fileUrl, parameter.filePath)
}
