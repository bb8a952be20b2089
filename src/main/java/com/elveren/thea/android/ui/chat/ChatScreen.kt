/*
 * Draws a consultation chat and turns the user's actions into view-model calls. ChatScreen reads
 * ChatViewModel's uiState on each composition and handles its one-shot events (previews,
 * scrolling, settings) in LaunchedEffects. It also shows each dialog whose flag is set. Messages
 * fill a reversed LazyColumn grouped by day, under an input bar laid over its bottom; the bar's
 * measured height becomes the list's bottom padding. Picker results go through helper actions to
 * the view model, and a denied camera permission leads through PermissionDialog to the app's
 * system settings.
 */
package com.elveren.thea.android.ui.chat

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DrawerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.ConsultationClosedDialog
import com.elveren.thea.android.ui.components.FullScreenError
import com.elveren.thea.android.ui.components.PatientChatAppBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.destinations.ImagePreviewScreenDestination
import com.elveren.thea.android.ui.destinations.PickedFilePreviewScreenDestination
import com.elveren.thea.android.ui.main.MainActions
import com.elveren.thea.android.ui.theme.Yellow200
import com.elveren.thea.android.ui.theme.Yellow500
import com.elveren.thea.android.widgets.ConfirmationDialog
import com.elveren.thea.android.widgets.ConsultationSummary
import com.elveren.thea.android.widgets.PermissionDialog
import com.elveren.thea.common.LocalFile
import com.elveren.thea.common.chat.Message
import com.elveren.thea.common.utils.DateFormat
import com.elveren.thea.common.utils.formatDate
import com.elveren.thea.common.utils.formatDateTime
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls to the newest message, which is item 0 of the reversed list.
 */
fun makeScrollToLastMessage(scope: CoroutineScope, scrollState: LazyListState) {
    // Launched in the caller's scope so the animation runs outside composition; in a reverseLayout
    // list, index 0 is the bottom item.
    scope.launch { scrollState.animateScrollToItem(0) }
}

/**
 * The consultation's chat. The doctor (whose opponent is a patient) calls, closes the consultation
 * and fills its summary; both sides send text, pictures, documents and contacts. A picked file is
 * shown in PickedFilePreviewScreen first and comes back through pickedFileResult to be sent.
 */
@Composable
fun ChatScreen(
    navigator: DestinationsNavigator,
    mainActions: MainActions,
    drawerState: DrawerState,
    pickedFileResult: ResultRecipient<PickedFilePreviewScreenDestination, LocalFile>,
    model: ChatViewModel = hiltViewModel(),
) {
    val uiState = model.uiState
    val opponent = uiState.opponent
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The typed text comes from a flow, so each emission recomposes the field and the send
    // button's enabled state.
    val messageContent by model.messageContent.collectAsState()
    // Saveable, so the target URI survives recreation while the camera app is in front. The camera
    // result reports only success, so this value is how the picture is found again.
    val capturedImageUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // Height of the input bar in pixels, 0 until its first layout.
    val inputHeight = remember { mutableStateOf(0) }
    // A closed consultation loses the call buttons, the close button, the say-hi button and the
    // input row.
    val closed = uiState.isConsultationClosed

    // A LocalFile returned from the picked-file preview is sent.
    pickedFileResult.onResult { model.onSendFileMessage(it) }

    // One-shot events of the view model.
    LaunchedEffect(uiState.currentFile) {
        // Keyed on the event object, so each new event restarts the effect; contentIfNotHandled
        // hands the file to one navigation.
        uiState.currentFile.contentIfNotHandled?.let { navigator.navigate(PickedFilePreviewScreenDestination(it)) }
    }
    LaunchedEffect(uiState.currentImageInfo) {
        // Opens the full-screen preview for the ImageInfo built in onShowPreview below.
        uiState.currentImageInfo.contentIfNotHandled?.let { navigator.navigate(ImagePreviewScreenDestination(it)) }
    }
    LaunchedEffect(uiState.scrollToLastMessage) {
        // The scroll runs in the effect's scope, which is cancelled if the key changes during the
        // animation.
        uiState.scrollToLastMessage.contentIfNotHandled?.let { makeScrollToLastMessage(this, listState) }
    }
    // The result is ignored; this launcher serves the settings page.
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    LaunchedEffect(uiState.activityResultRequested) {
        uiState.activityResultRequested.contentIfNotHandled?.let {
            // Opens this app's details page in system settings through a package: URI, where a
            // denied permission can be granted.
            settingsLauncher.launch(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
        }
    }
    LaunchedEffect(uiState.closingConsultationError) {
        uiState.closingConsultationError?.let {
            // Not an event wrapper: the toast shows when the key changes to a non-null error,
            // mapped to a string by ErrorMapper.
            Toast.makeText(context, ErrorMapper.getErrorResId(it), Toast.LENGTH_LONG).show()
        }
    }

    // Pickers: each result goes through the view model's onFileSelected to the preview.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) scope.launch { ChatCameraResultAction(context, model, capturedImageUri)() }
    }
    // The time-stamped name keeps pictures apart, and mkdirs creates the folder on first use. The
    // FileProvider authority is the package name plus ".provider".
    val openCamera = {
        // The picture is taken into a folder of its own, so extractInfo's copy into cacheDir
        // does not overwrite it.
        val file = File(File(context.cacheDir, "pictures").apply { mkdirs() }, "IMG_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        capturedImageUri.value = uri
        cameraLauncher.launch(uri)
    }
    // A refusal is recorded with onPermissionDenied, which sets what PermissionDialog reads below.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openCamera() else model.onPermissionDenied(Manifest.permission.CAMERA)
    }
    // A null URI means the picker was left without a choice; otherwise loading runs in a
    // coroutine.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { scope.launch { loadImageFile(it, context, model) } }
    }
    val documentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { scope.launch { loadDocumentFile(it, context, model) } }
    }
    // A chosen contact URI goes to ChatContactPickerResultAction.
    val contactLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        uri?.let { scope.launch { ChatContactPickerResultAction(it, context, model)() } }
    }

    // A doctor opponent means the user is a patient, who gets the speciality and a report button.
    // Otherwise the user is the doctor and gets call buttons.
    Scaffold(
        topBar = {
            if (opponent.isDoctor) {
                PatientChatAppBar(
                    doctorDisplayName = opponent.name,
                    doctorImageUrl = opponent.imageUrl,
                    doctorSpeciality = uiState.consultationInfo?.doctorSpeciality.orEmpty(),
                    drawerState = drawerState,
                    scope = scope,
                    onBackPress = ChatPopBackStackAction(navigator),
                    onReportButtonClick = ChatNoOpAction,
                )
            } else {
                // Calls need loaded consultation info and an open consultation.
                DoctorChatAppBar(
                    patientName = opponent.name,
                    patientImageUrl = opponent.imageUrl,
                    drawerState = drawerState,
                    scope = scope,
                    onVideoCallClick = ChatVideoCallAction(uiState, context, opponent),
                    onCallClick = ChatAudioCallAction(uiState, context, opponent),
                    onPatientClick = ChatNoOpAction,
                    onBackPress = ChatNavigateUpAction(navigator),
                    callsEnabled = uiState.consultationInfo != null && !closed,
                )
            }
        }
    ) { paddingValues ->
        val messagesError = uiState.messagesError
        // A load error replaces the body with a retry screen. return@Scaffold leaves only the
        // content lambda, so the dialogs below still compose.
        if (messagesError != null) {
            FullScreenError(messageResId = messagesError, onRetry = ChatLoadConsultationAction(model))
            return@Scaffold
        }
        // Checked after the error, so an error wins over the spinner.
        if (uiState.loadingMessages) {
            CircularProgressBar()
            return@Scaffold
        }
        Box(Modifier.fillMaxSize().padding(paddingValues)) {
            // For example, a 168 px bar at density 2 gives 84 dp, so the bottom padding is 92 dp
            // and the newest message clears the bar.
            val bottomPadding = with(LocalDensity.current) { inputHeight.value.toDp() }
            // Newest first, so the reversed list starts at the bottom; each day's header follows
            // its messages and so shows above them.
            LazyColumn(
                state = listState,
                reverseLayout = true,
                contentPadding = PaddingValues(top = 8.dp, bottom = bottomPadding + 8.dp),
                modifier = Modifier.fillMaxSize()
            ) {
                // groupBy keeps the list's order for both the days and the messages within each
                // day.
                uiState.messages.groupBy { it.createdAt.formatDate(DateFormat.LONG_MONTH) }.forEach { messagesByDate ->
                    val items = messagesByDate.value
                    // Keys let each message keep its item state when new ones are added at index
                    // 0.
                    items(
                        count = items.size,
                        key = MessageKeyProvider(MessageIdSelector, items),
                        contentType = MessageContentTypeProvider(NoContentType, items)
                    ) { index ->
                        MessageListItem(
                            items = items,
                            index = index,
                            opponent = opponent,
                            onMessageResend = { model.onMessageResend(it.messageId) },
                            onShowPreview = { message ->
                                (message.message as? Message.FileMessage)?.let {
                                    // Only file messages reach here. The sender is the you string
                                    // for the current user's messages and the opponent's name
                                    // otherwise.
                                    model.onShowPreview(
                                        ImageInfo(
                                            imageUrl = it.content.url,
                                            senderFullName = if (message.sentByCurrentUser) context.getString(R.string.you) else opponent.name,
                                            sentAt = message.createdAt.formatDateTime()
                                        )
                                    )
                                }
                            },
                            onFileDownload = model.onFileDownload,
                            onFileOpen = ChatOpenFileAction(mainActions)
                        )
                    }
                    // Keyed by the formatted day text, which groupBy makes unique per group.
                    item(key = messagesByDate.key) { DayHeaderItem(messagesByDate) }
                }
            }
            // Offered on an empty, open consultation whose info has loaded, centred over the list.
            if (uiState.messages.isEmpty() && !closed && uiState.consultationInfo != null) {
                TheaButton(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.say_hi),
                    onClick = ChatSayHiAction(model)
                )
            }
            // Laid over the list, not below it. The opaque background hides messages that scroll
            // beneath, and the measured height feeds inputHeight.
            Column(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
                    .onGloballyPositioned(ChatInputHeightChangedAction(inputHeight))
            ) {
                if (!opponent.isDoctor) {
                    // The doctor's own actions on the consultation.
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The label depends on whether a summary exists; the button also stays
                        // after closing, so the summary can still be written.
                        TheaButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(
                                if (uiState.summary == null) R.string.summarize_consultation else R.string.update_consultation_summary
                            ),
                            filled = false,
                            onClick = ChatOpenSummaryDialogAction(model)
                        )
                        if (!closed) {
                            // Hidden once closed and disabled while a close is running; the tap
                            // opens the confirmation dialog's action.
                            TheaButton(
                                modifier = Modifier.weight(1f),
                                text = stringResource(R.string.close_consultation),
                                enabled = !uiState.isClosing,
                                onClick = ChatOpenCloseConfirmationAction(model)
                            )
                        }
                    }
                }
                if (closed) {
                    // Replaces the input row on a closed consultation.
                    Text(
                        text = stringResource(R.string.closed_consultation_dialog_message),
                        style = MaterialTheme.typography.caption,
                        modifier = Modifier.fillMaxWidth().padding(16.dp)
                    )
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(4.dp)) {
                        IconButton(onClick = ChatOpenPicturePickerAction(model)) {
                            Icon(Icons.Outlined.PhotoCamera, contentDescription = stringResource(R.string.picture))
                        }
                        IconButton(onClick = ChatOpenFilePickerAction(model)) {
                            Icon(Icons.Outlined.AttachFile, contentDescription = stringResource(R.string.attach_file))
                        }
                        TextField(
                            value = messageContent,
                            onValueChange = model.onMessageContentChange,
                            placeholder = { Text(stringResource(R.string.type_message)) },
                            shape = RoundedCornerShape(24.dp),
                            colors = TextFieldDefaults.textFieldColors(
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent
                            ),
                            modifier = Modifier.weight(1f)
                        )
                        // Enabled for non-blank text once consultation info has loaded; for
                        // example, "   " keeps it disabled.
                        IconButton(
                            onClick = ChatSendMessageAction(model, scope, listState),
                            enabled = messageContent.isNotBlank() && uiState.consultationInfo != null
                        ) {
                            Icon(Icons.AutoMirrored.Outlined.Send, contentDescription = stringResource(R.string.send))
                        }
                    }
                }
            }
        }
    }

    // A non-null value shows the dialog, null hides it, and each choice hides it before launching
    // its picker.
    if (uiState.picturePickerDialogShown != null) {
        Dialog(onDismissRequest = { model.onShowPicturePickerDialog(null) }) {
            Box(Modifier.background(Color.White, RoundedCornerShape(16.dp)).padding(8.dp)) {
                // With the camera permission granted the camera opens at once; otherwise the
                // system request runs and cameraPermissionLauncher decides.
                PicturePickerButtons(
                    onOpenCameraPicker = {
                        model.onShowPicturePickerDialog(null)
                        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        if (permission == PackageManager.PERMISSION_GRANTED) openCamera()
                        else cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    },
                    brush = Brush.linearGradient(listOf(Yellow200, Yellow500)),
                    onOpenGalleryPicker = {
                        model.onShowPicturePickerDialog(null)
                        galleryLauncher.launch("image/*")
                    }
                )()
            }
        }
    }
    if (uiState.filePickerDialogShown != null) {
        Dialog(onDismissRequest = { model.onShowFilePickerDialog(null) }) {
            Column(Modifier.background(Color.White, RoundedCornerShape(16.dp)).padding(8.dp)) {
                TextButton(onClick = {
                    model.onShowFilePickerDialog(null)
                    documentLauncher.launch("*/*")
                }) {
                    Icon(Icons.Outlined.Description, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.file))
                }
                // PickContact takes no input, hence null.
                TextButton(onClick = {
                    model.onShowFilePickerDialog(null)
                    contactLauncher.launch(null)
                }) {
                    Icon(Icons.Outlined.Person, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.contact))
                }
            }
        }
    }
    // peekContent reads without consuming, so the dialog stays through recompositions until
    // onPermissionDenied(null) clears it. Continue also raises the settings event handled above.
    if (uiState.deniedPermission.peekContent() != null) {
        PermissionDialog(
            onNext = {
                model.onPermissionDenied(null)
                model.onActivityResultRequest()
            },
            onAbort = { model.onPermissionDenied(null) }
        )
    }
    if (uiState.summaryDialogShown) {
        // Dismissal goes to onSummaryDialogVisibilityChange and a finished summary to
        // onSummaryComplete.
        ConsultationSummary(
            focusManager = LocalFocusManager.current,
            summary = uiState.summary,
            onDismiss = model.onSummaryDialogVisibilityChange,
            onSummaryComplete = model.onSummaryComplete
        )
    }
    if (uiState.pendingConsultationCloseConfirmation) {
        // Submit closes the consultation; dismissing and cancelling both go to the same
        // confirmation handler.
        ConfirmationDialog(
            titleText = stringResource(R.string.close_consultation),
            bodyText = stringResource(R.string.close_consultation_confirmation),
            onSubmit = model.onCloseConsultation,
            onDismiss = model.onConsultationCloseConfirmationChange,
            onCancel = model.onConsultationCloseConfirmationChange
        )
    }
    if (uiState.consultationCloseSuccessful) {
        // Shown after a successful close until it is dismissed.
        ConsultationClosedDialog(onDismiss = model.onHideConsultationClosedConfirmationDialog)
    }
}
