/*
 * Builds a consultation report screen on a Material BackdropScaffold. The back layer holds
 * free-text inputs and four summary rows (medical exams, consultation reasons, system surveys,
 * diagnostics), and each row shows the size of its own list. One shared Summary selection decides
 * which checklist the front layer draws. Each checklist takes its options from the summaries map
 * under a fixed key and has its checkboxes wired to one of four ArrayLists that SummaryScreen
 * remembers and passes down by reference. Summary rows get a callback built from the selection
 * state, and checklists get a dismiss callback built from the coroutine scope, the selection state
 * and the scaffold state.
 */
package com.elveren.thea.android.ui.chat

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elveren.thea.android.R
import com.elveren.thea.android.data.summaries
import com.elveren.thea.android.widgets.InputLabel
import com.elveren.thea.android.widgets.RegularInput
import kotlinx.coroutines.launch

/**
 * Activity whose whole UI is SummaryScreen with its default Modifier; it keeps no state of its
 * own, so everything the screen holds lives in Compose state.
 */
class ConsultationReportActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No MaterialTheme is wrapped around the content here or in SummaryScreen, so
        // MaterialTheme.colors and typography resolve to whatever the composition locals provide,
        // which is the Material library's default light palette unless something encloses this.
        setContent {
            SummaryScreen()
        }
    }
}

/**
 * Owns all state for the report: the backdrop state, the selected Summary and the four option
 * lists. Every child composable here gets these through parameters, so this function is the single
 * owner the sheets and summary rows share.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SummaryScreen(modifier: Modifier = Modifier) {
    // Manage the state of the backdrop
    val scaffoldState = rememberBackdropScaffoldState(initialValue = BackdropValue.Revealed)
    // The scope is tied to this composable's place in the composition; coroutines launched from
    // the front layer below run on it and are cancelled when SummaryScreen leaves the composition.
    val scope = rememberCoroutineScope()
    // The MutableState object itself is kept so it can be handed to SelectSummary and
    // RevealSummaryClick, while the delegated selectedSummary below reads and writes the same
    // state inside this function.
    val selectedSummaryState = remember { mutableStateOf(Summary.NONE) }
    var selectedSummary by selectedSummaryState
    // Explicit type is mandatory
    val surveys by remember { mutableStateOf<ArrayList<SummaryOption>>(arrayListOf()) }
    // Like surveys above, each list is created once per SummaryScreen instance and the same
    // ArrayList lives across recompositions. Adding to or removing from it does not notify Compose
    // on its own, because the state still holds the same reference. The counts shown below
    // therefore pick up new sizes only when something else recomposes this function, such as a
    // change to the selection or to the scaffold state.
    val reasons by remember { mutableStateOf<ArrayList<SummaryOption>>(arrayListOf()) }
    val exams by remember { mutableStateOf<ArrayList<SummaryOption>>(arrayListOf()) }
    val diagnosis by remember { mutableStateOf<ArrayList<SummaryOption>>(arrayListOf()) }

    // This check runs on every composition. Whenever the backdrop reports the back layer as
    // revealed, the selection is written back to NONE, so the front layer's when block then falls
    // into its else branch.
    if (scaffoldState.isRevealed) {
        selectedSummary = Summary.NONE
    }

    // The front layer's content is chosen by selectedSummary. A peekHeight of 220.dp keeps that
    // much of the back layer visible while the front layer is up, and a headerHeight of 0.dp lets
    // the front layer shrink to nothing when the back layer is revealed. The transparent scrim
    // leaves the back layer undimmed behind it, and stickyFrontLayer = false stops the front layer
    // from staying fixed when the back content is taller than the space left for it.
    BackdropScaffold(
        appBar = {
            TopAppBar(title = { Text(text = "Patient: Jordan Sample", color = Color.White) },
                navigationIcon = {
                    IconButton(onClick = SummaryScreenNoOp) {
                        Icon(Icons.Filled.ArrowBack,"Back Icon", tint = Color.White)
                    }
                },
                backgroundColor = MaterialTheme.colors.primary) }, // Header of the backdrop
        backLayerContent = {
            // Back layer content, i.e. background
            Column(modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Only the remembered vertical scroll state lets this column go past the screen
                // height; the four inputs, four summary rows and the button together take more
                // than 200.dp of fixed spacers alone (16 + 36 + 4×4 + 3×16 + 48 + 3×24 + 36 + 16 =
                // 288.dp).
                Spacer(Modifier.height(16.dp))

                // fillMaxWidth is what makes TextAlign.Center centre the title across the column,
                // since text alignment only acts inside the width the text element is given.
                InputLabel(title = "Rapport de consultation", textStyle = TextStyle(
                    fontSize = 22.sp, fontFamily = FontFamily(Font(R.font.imprima_regular)), textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold), modifier = Modifier.fillMaxWidth())

                Spacer(modifier = Modifier.height(36.dp))

                InputLabel(title = "Therapeutic advice")
                Spacer(modifier = Modifier.height(4.dp))
                // Input changes go to SummaryScreenIgnoreString, and nothing in this function
                // reads the typed value back, so the text is not part of the state the screen
                // keeps.
                RegularInput(onInputChanged = SummaryScreenIgnoreString)

                Spacer(modifier = Modifier.height(16.dp))

                InputLabel(title = "Symptoms")
                Spacer(modifier = Modifier.height(4.dp))
                RegularInput(onInputChanged = SummaryScreenIgnoreString)

                Spacer(modifier = Modifier.height(16.dp))

                InputLabel(title = "Evolution")
                Spacer(modifier = Modifier.height(4.dp))
                RegularInput(onInputChanged = SummaryScreenIgnoreString)

                Spacer(modifier = Modifier.height(16.dp))

                InputLabel(title = "Days of pain")
                Spacer(modifier = Modifier.height(4.dp))
                // Only the keyboard layout and the single line are set here; nothing in this
                // function checks that the entered text is numeric.
                RegularInput(onInputChanged = SummaryScreenIgnoreString, maxLines = 1,
                 keyboardType = KeyboardType.Number)

                Spacer(modifier = Modifier.height(48.dp))

                // Medical exams
                ExamSummary(onSummarySelectionChange = SelectSummary(selectedSummaryState),
                    count = exams.size)

                Spacer(modifier = Modifier.height(24.dp))

                // Each summary row gets its own SelectSummary built from the same
                // selectedSummaryState, and its count is the list size read at this composition.
                // For example, if the reasons list holds 2 options when this runs, the row reads
                // "Consultation Reasons (2)" until the next recomposition.
                ConsultationReasonSummary(onSummarySelectionChange = SelectSummary(selectedSummaryState),
                    count = reasons.size)

                Spacer(modifier = Modifier.height(24.dp))

                SurveysSummary(onSummarySelectionChange = SelectSummary(selectedSummaryState),
                    count = surveys.size)

                Spacer(modifier = Modifier.height(24.dp))

                DiagnosticSummary(onSummarySelectionChange = SelectSummary(selectedSummaryState),
                    count = diagnosis.size)

                Spacer(modifier = Modifier.height(36.dp))

                // align(Alignment.End) pushes the button to the right edge of the column even
                // though the column itself aligns its children to Start.
                Button(onClick = { /* TODO: modal bottom sheet*/ }, modifier = Modifier
                    .align(Alignment.End), colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = Color.White)) {
                    Text(text = "Save details", style = TextStyle(
                        fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.imprima_regular))))
                }

                Spacer(modifier = Modifier.height(16.dp))
            }},
        frontLayerContent = {
            // Front layer content, i.e. modal bottom sheet
            when(selectedSummary) {
                // Every branch, else included, launches concealSummary on the remembered scope.
                // The launch sits in the composable body rather than in an effect, so a new
                // coroutine starts each time this branch is composed, not just once per selection.
                Summary.EXAMS -> {
                    scope.launch { concealSummary(scaffoldState) }
                    // Closing clears selectedSummary, then reveals the back layer. The same list
                    // instance is handed on, which lets the sheet's changes show up in the count
                    // here.
                    ExamContent(onDismiss = RevealSummaryClick(scope, selectedSummaryState, scaffoldState), /* ArrayList<SummaryOption> objects are passed by reference, which makes passing data easier*/
                        exams = exams)
                } Summary.SYSTEM_SURVEYS -> {
                    // Same pattern as EXAMS, with the surveys list handed to SurveyContent by
                    // reference.
                    scope.launch { concealSummary(scaffoldState) }
                    SurveyContent(onDismiss = RevealSummaryClick(scope, selectedSummaryState, scaffoldState), surveys = surveys)
                } Summary.REASONS -> {
                    scope.launch { concealSummary(scaffoldState) }
                    // The reasons list is passed by reference, the same way as exams, so checkbox
                    // changes in the sheet act on the list whose size ConsultationReasonSummary
                    // displays.
                    ConsultationReasonContent(onDismiss = RevealSummaryClick(scope, selectedSummaryState, scaffoldState), reasons = reasons)
                } Summary.DIAGNOSTIC -> {
                    scope.launch { concealSummary(scaffoldState) }
                    // The list remembered as diagnosis is received by DiagnosticContent under the
                    // parameter name diagnostics. Both names refer to one ArrayList.
                    DiagnosticContent(onDismiss = RevealSummaryClick(scope, selectedSummaryState, scaffoldState), diagnostics = diagnosis)
                } else -> {
                // NONE, and any other Summary value, draws no front content and only launches
                // concealSummary.
                scope.launch { concealSummary(scaffoldState) }
            }
            }
        },
        modifier = modifier,
        scaffoldState = scaffoldState, // Backdrop state
        peekHeight = 220.dp,
        headerHeight = 0.dp,
        stickyFrontLayer = false,
        backLayerBackgroundColor = Color.White,
        frontLayerElevation = 4.dp,
        frontLayerBackgroundColor = MaterialTheme.colors.primary,
        frontLayerScrimColor = Color.Transparent
        )
}

/**
 * Front-layer checklist for medical exams. The header shows a title and a close button that calls
 * onDismiss; the body lists every option stored under medical_exam_key with a checkbox bound to
 * the given exams list.
 */
@Composable
internal fun ExamContent(onDismiss: () -> Unit, exams: ArrayList<SummaryOption>) {
    // Modal bottom sheet content
    Column(Modifier
        .fillMaxWidth()
        .padding(bottom = 15.dp)) {
        // The end padding of 5.dp keeps the close button off the sheet's edge, and the bottom
        // padding on the parent column leaves 15.dp below the last row.
        Row( // Header of the modal bottom sheet
            Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // The weight of 1f gives the title all the row width left after the close button, and
            // TextAlign.Center centres it within that space. The title therefore sits left of the
            // screen's centre by about half the button's width. Long titles wrap to at most 2
            // lines.
            Text("Medical Exams",
                style = MaterialTheme.typography.h6.copy(color = Color.White, textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.imprima_regular))),
                modifier = Modifier.weight(1f),
                maxLines = 2
            )
            IconButton(
                modifier = Modifier, onClick = onDismiss) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "Close", tint = Color.White)
            }
        } // Content of the modal bottom sheet
        LazyColumn(modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 5.dp, bottom = 0.dp)) {
            // The !! throws NullPointerException if the summaries map has no entry for this key,
            // so each sheet relies on its key being present before it is shown.
            val examList = summaries["medical_exam_key"]!!
            items(
                items = examList,
                itemContent = { item ->
                    // The checkbox starts from the shared list and the toggle reads membership back,
                    // so a reopened sheet shows the options already chosen.
                    val checkedState = remember { mutableStateOf(exams.contains(item)) }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                    ) {
                        // The checkbox is drawn from checkedState, not read directly from the
                        // list, so what it shows changes only when ToggleSurveyOption, which
                        // receives that state, updates it. Because remember inside a lazy item is
                        // dropped when the item scrolls out of view, a row that scrolls back is
                        // set up again from exams.contains(item).
                        Checkbox(
                            checked = checkedState.value,
                            onCheckedChange = ToggleSurveyOption(exams, item, checkedState),
                            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary,
                                uncheckedColor = Color.Black),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(0.1f)
                        )

                        // Row weights are 0.1 + 2 + 0.1 = 2.2, so the label gets 2/2.2, roughly
                        // 91% of the row width, and the checkbox and trailing icon each get about
                        // 4.5%. In a 312.dp-wide row that is about 284.dp for the label and 14.dp
                        // each for the other two.
                        Text(
                            text = item.label,
                            modifier = Modifier
                                .weight(weight = 2f)
                                .align(Alignment.CenterVertically),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.imprima_regular))
                        )

                        // This icon has no click handler, so tapping it does nothing; it only
                        // fills the last 0.1 weight slot of the row.
                        Icon(
                            imageVector = Icons.Default.OpenInNew,
                            contentDescription = "Expand exam",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(.1f),
                        )
                    }
                })
    }}
}

/**
 * Back-layer row for medical exams: it shows the given count in its title and, when the add button
 * is tapped, calls onSummarySelectionChange with Summary.EXAMS. It reads none of the list itself,
 * so the number shown is only as fresh as the count its caller passed.
 */
@Composable
internal fun ExamSummary(onSummarySelectionChange: (Summary) -> Unit, count: Int) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The background comes before padding in the chain, so the rounded dark fill covers the
        // padded area and the 16.dp/2.dp padding only insets the text and button inside it.
        Row(modifier = Modifier
            .background(Color.DarkGray, shape = RoundedCornerShape(5.dp))
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
            Text(text = "Medical Exams ($count)", modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp), style = TextStyle(
                    color = Color.White, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.imprima_regular))))

            IconButton(
                modifier = Modifier, onClick = { onSummarySelectionChange(Summary.EXAMS) }) {
                Icon(imageVector = Icons.Default.Add, contentDescription = "Add surveys")
            }
        }
    }
}

/**
 * Same layout as ExamSummary, but titled with the consultation reasons count, and its add button
 * passes Summary.REASONS to the callback.
 */
@Composable
internal fun ConsultationReasonSummary(onSummarySelectionChange: (Summary) -> Unit, count: Int) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier
            .background(Color.DarkGray, shape = RoundedCornerShape(5.dp))
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            Text(text = "Consultation Reasons ($count)", modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp), style = TextStyle(
                color = Color.White, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.imprima_regular))))

            IconButton(
                modifier = Modifier, onClick = { onSummarySelectionChange(Summary.REASONS) }) {
                Icon(imageVector = Icons.Default.Add, contentDescription = "Add consultation reasons")
            }
        }
    }
}

/**
 * Checklist for consultation reasons, built like ExamContent: options come from
 * consultation_reasons_key and each checkbox is bound to the shared reasons list through
 * ToggleSurveyOption.
 */
@Composable
internal fun ConsultationReasonContent(onDismiss: () -> Unit, reasons: ArrayList<SummaryOption>) {
    Column(Modifier
        .fillMaxWidth()
        .padding(bottom = 15.dp)) {
        Row( // Header of the modal bottom sheet
            Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text("Consultation reasons",
                style = MaterialTheme.typography.h6.copy(color = Color.White, textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.imprima_regular))),
                modifier = Modifier.weight(1f),
                maxLines = 2
            )
            IconButton(
                modifier = Modifier, onClick = onDismiss) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "Close", tint = Color.White)
            }
        } // Content of the modal bottom sheet
        LazyColumn(modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 5.dp, bottom = 0.dp)) {
            // Throws NullPointerException if consultation_reasons_key is absent from summaries.
            val consultationReasons = summaries["consultation_reasons_key"]!!
            items(
                items = consultationReasons,
                itemContent = { item ->
                    // The checkbox starts from the shared list and the toggle reads membership back,
                    // so a reopened sheet shows the options already chosen.
                    val checkedState = remember { mutableStateOf(reasons.contains(item)) }

                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)) {

                        // As in ExamContent, the checkbox shows checkedState, which starts from
                        // reasons.contains(item) and is built again whenever the lazy row is
                        // recreated.
                        Checkbox(checked = checkedState.value, onCheckedChange = ToggleSurveyOption(reasons, item, checkedState),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(0.1f),
                            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary,
                                uncheckedColor = Color.Black))

                        Text(text = item.label, modifier = Modifier
                            .weight(weight = 2f)
                            .align(Alignment.CenterVertically), fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.imprima_regular)))

                        Icon(imageVector = Icons.Default.OpenInNew, contentDescription = "Expand consultation reasons",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(.1f))
                    }
                })
        }}
}

/**
 * Back-layer row for system surveys: it shows the count it is given and passes
 * Summary.SYSTEM_SURVEYS to the callback when its add button is tapped.
 */
@Composable
internal fun SurveysSummary(onSummarySelectionChange: (Summary) -> Unit, count: Int) {
    // Built when the user selects system survey
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier
            .background(Color.DarkGray, shape = RoundedCornerShape(5.dp))
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            Text(text = "System Surveys ($count)", modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp), style = TextStyle(
                color = Color.White, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.imprima_regular))))

            IconButton(
                modifier = Modifier, onClick = { onSummarySelectionChange(Summary.SYSTEM_SURVEYS) }) {
                Icon(imageVector = Icons.Default.Add, contentDescription = "Add surveys")
            }
        }
    }
}

/**
 * Checklist for system surveys, built like ExamContent: options come from system_surveys_key and
 * each checkbox is bound to the shared surveys list.
 */
@Composable
internal fun SurveyContent(onDismiss: () -> Unit, surveys: ArrayList<SummaryOption>) {
    Column(Modifier
        .fillMaxWidth()
        .padding(bottom = 15.dp)) {
        Row( // Header of the modal bottom sheet
            Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text("System Surveys",
                style = MaterialTheme.typography.h6.copy(color = Color.White, textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.imprima_regular))),
                modifier = Modifier.weight(1f),
                maxLines = 2
            )
            IconButton(
                modifier = Modifier, onClick = onDismiss) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "Close", tint = Color.White)
            }
        } // Content of the modal bottom sheet
        LazyColumn(modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 5.dp, bottom = 0.dp)) {
            // Throws NullPointerException if system_surveys_key is absent from summaries.
            val systemSurveys = summaries["system_surveys_key"]!!
            items(
                items = systemSurveys,
                itemContent = { item ->
                    // The checkbox starts from the shared list and the toggle reads membership back,
                    // so a reopened sheet shows the options already chosen.
                    val checkedState = remember { mutableStateOf(surveys.contains(item)) }

                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)) {

                        // Membership is tested with contains, so a checkbox starts checked only if
                        // an option equal to this item, by SummaryOption's equals, is already in
                        // surveys.
                        Checkbox(checked = checkedState.value, onCheckedChange = ToggleSurveyOption(surveys, item, checkedState),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(0.1f),
                            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary,
                                uncheckedColor = Color.Black))

                        Text(text = item.label, modifier = Modifier
                            .weight(weight = 2f)
                            .align(Alignment.CenterVertically), fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.imprima_regular)))

                        Icon(imageVector = Icons.Default.OpenInNew, contentDescription = "Expand system survey",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(.1f))
                    }
                })
        }}
}

/**
 * Back-layer row for diagnostics: it shows the given count and passes Summary.DIAGNOSTIC to the
 * callback when its add button is tapped.
 */
@Composable
internal fun DiagnosticSummary(onSummarySelectionChange: (Summary) -> Unit, count: Int) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier
            .background(Color.DarkGray, shape = RoundedCornerShape(5.dp))
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            Text(text = "Diagnostics ($count)", modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp), style = TextStyle(
                color = Color.White, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.imprima_regular))))

            IconButton(
                modifier = Modifier, onClick = { onSummarySelectionChange(Summary.DIAGNOSTIC) }) {
                Icon(imageVector = Icons.Default.Add, contentDescription = "Add diagnostics")
            }
        }
    }
}

/**
 * Checklist for diagnostics, built like ExamContent: options come from diagnosis_key and each
 * checkbox is bound to the list passed in as diagnostics.
 */
@Composable
internal fun DiagnosticContent(onDismiss: () -> Unit, diagnostics: ArrayList<SummaryOption>) {
    Column(Modifier
        .fillMaxWidth()
        .padding(bottom = 15.dp)) {
        Row( // Header of the modal bottom sheet
            Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            Text("Diagnostics",
                style = MaterialTheme.typography.h6.copy(color = Color.White, textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.imprima_regular))),
                modifier = Modifier.weight(1f),
                maxLines = 2
            )
            IconButton(
                modifier = Modifier, onClick = onDismiss) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "Close", tint = Color.White)
            }
        } // Content of the modal bottom sheet
        LazyColumn(modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 5.dp, bottom = 0.dp)) {
            // Throws NullPointerException if diagnosis_key is absent from summaries.
            val diag = summaries["diagnosis_key"]!!
            items(
                items = diag,
                itemContent = { item ->
                    // The checkbox starts from the shared list and the toggle reads membership back,
                    // so a reopened sheet shows the options already chosen.
                    val checkedState = remember { mutableStateOf(diagnostics.contains(item)) }

                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)) {

                        // Same row wiring as the other checklists: the starting state comes from
                        // diagnostics.contains(item), and the list, item and state all go to
                        // ToggleSurveyOption.
                        Checkbox(checked = checkedState.value, onCheckedChange = ToggleSurveyOption(diagnostics, item, checkedState),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(0.1f),
                            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary,
                                uncheckedColor = Color.Black))

                        Text(text = item.label, modifier = Modifier
                            .weight(weight = 2f)
                            .align(Alignment.CenterVertically), fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.imprima_regular)))

                        Icon(imageVector = Icons.Default.OpenInNew, contentDescription = "Expand diagnostic",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(.1f))
                    }
                })
        }}
}

/**
 * Preview-only top bar showing a fixed "Patient" title. SummaryScreen builds its own TopAppBar
 * inline instead of calling this, so changes here do not reach the activity's screen.
 */
@Composable
@Preview(showSystemUi = true, showBackground = true)
internal fun PatientAppBar() {
    TopAppBar(backgroundColor = MaterialTheme.colors.primary) {
        /* TODO: replace with patient's name*/ Text("Patient",
            fontFamily = FontFamily(Font(R.font.imprima_medium)), color = Color.White)
    }
}
