/*
 * Renders a chat message's file attachment as an icon, name, extension and size, and for sent
 * messages adds an action row that opens or downloads the file. A private helper maps the
 * attachment to a file under the app's files directory, and whether that file exists picks between
 * the open and download paths. Both actions are passed to callbacks, so the caller does the actual
 * opening and downloading.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudDownload
import androidx.compose.material.icons.outlined.FileOpen
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.FILE_EXTENSIONS
import com.elveren.thea.android.R
import com.elveren.thea.android.extensions.formatFileSize
import com.elveren.thea.common.chat.FileContent
import com.elveren.thea.common.chat.MessageStatus
import java.io.File

/**
 * Joins name onto baseDir and returns it only if its canonical path lies inside baseDir's
 * canonical path; otherwise it returns null. For example, a name containing "../x" resolves
 * outside and yields null. The separator is appended so a sibling directory such as "files2" does
 * not pass a prefix test against "files".
 */
private fun resolveDownloadFile(baseDir: File, name: String): File? {
    val target = File(baseDir, name)
    val basePath = baseDir.canonicalPath + File.separator
    return target.takeIf { it.canonicalPath.startsWith(basePath) }
}

@Composable
fun MessageFilePreview(
    messageStatus: MessageStatus,
    messageId: String,
    file: FileContent,
    onFileDownload: (String, String) -> Unit,
    onFileOpen: (String) -> Unit
) {
    val context = LocalContext.current

    // Takes the text after the last dot, for example "pdf" from "report.pdf". A name with no dot,
    // such as "README", gives the empty string.
    val fileExtension = file.fileName.substringAfterLast(".", "")
    // Looks for an entry whose first element equals the extension exactly, and falls back to the
    // generic file icon when none matches.
    val fileIcon = FILE_EXTENSIONS.find { it.first == fileExtension }?.second ?: R.drawable.ic_file
    // Prefixing the message id keeps attachments with the same name in different messages apart,
    // for example "42-report.pdf".
    val downloadFile = resolveDownloadFile(context.filesDir, messageId + "-" + file.fileName)
    // This is read once per composition, and the click handler below uses this value rather than
    // checking the disk again. A null path counts as not existing.
    val fileExists = downloadFile?.exists() == true

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Icon(
                painter = painterResource(fileIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.primary,
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = file.fileName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.subtitle2
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = fileExtension.uppercase(),
                        style = MaterialTheme.typography.caption,
                    )
                    Text(
                        text = file.size.formatFileSize(),
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
        }
        // The open or download row appears only for messages with status SENT.
        if (messageStatus == MessageStatus.SENT) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.LightGray, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        enabled = !file.downloading,
                        onClick = {
                            if (downloadFile != null) {
                                val downloadPath = downloadFile.absolutePath
                                if (fileExists) {
                                    onFileOpen(downloadPath)
                                } else {
                                    // Creates an empty file at the target path before passing
                                    // messageId and the absolute path to the download callback.
                                    downloadFile.createNewFile()
                                    onFileDownload(messageId, downloadPath)
                                }
                            }
                        }
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // While a download is in progress, the row shows a label and spinner, and the
                // clickable above is disabled.
                if (file.downloading) {
                    Text(
                        text = stringResource(R.string.downloading),
                        style = MaterialTheme.typography.subtitle2,
                        fontWeight = FontWeight.Medium
                    )
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.colors.primary,
                        strokeWidth = 2.dp
                    )
                } else {
                    // The state captured above chooses both the label and the icon, so they always
                    // match the action a click would take.
                    val (openOrDownloadString, openOrDownloadIcon) = if (fileExists) {
                        Pair(R.string.open, Icons.Outlined.FileOpen)
                    } else {
                        Pair(R.string.download, Icons.Outlined.CloudDownload)
                    }
                    Text(
                        text = stringResource(openOrDownloadString),
                        style = MaterialTheme.typography.subtitle2,
                        fontWeight = FontWeight.Medium
                    )
                    Icon(
                        imageVector = openOrDownloadIcon,
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary
                    )
                }
            }
        }
    }
}
