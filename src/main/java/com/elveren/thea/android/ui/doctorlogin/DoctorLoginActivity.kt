/*
 * Shows a password-change form inside a view-based activity, which inflates its binding layout,
 * enables the up arrow, adds the options menu and hosts Compose content, wrapped in TheaTheme, in
 * the layout's composeView. ChangePasswordScreen keeps both field values in remembered state and
 * builds the whole form inside a single LazyColumn item. The form runs from top to bottom as
 * header, labels, two masked inputs, the support section and the bottom block. The submit callback
 * passed down to BuildScreenBottom only shows a short toast, using the context read from
 * LocalContext. Header, InputLabel, Contact and BuildScreenBottom hold no state and draw only from
 * resources and their parameters.
 */
package com.elveren.thea.android.ui.doctorlogin

import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elveren.thea.android.R
import com.elveren.thea.android.databinding.ActivityDoctorLoginBinding
import com.elveren.thea.android.ui.components.NextButton
import com.elveren.thea.android.ui.theme.TheaTheme
import com.elveren.thea.android.widgets.TextInputField

class DoctorLoginActivity : AppCompatActivity() {

    /**
     * Assigned only in onCreate, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDoctorLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and before composeView is reached, because
        // composeView comes from this inflated layout.
        binding = ActivityDoctorLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The safe call skips this when the theme provides no support action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The Compose tree is placed inside the XML layout's ComposeView instead of replacing the
        // activity's view hierarchy.
        binding.composeView.setContent {
            TheaTheme {
                ChangePasswordScreen()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The inflated items are added to the menu passed in, and returning the base result lets
        // the framework show the menu.
        menuInflater.inflate(R.menu.doctor_login_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

}

@Composable
fun ChangePasswordScreen() {
    // remember keeps each value across recompositions only while this composable stays in the
    // composition, so recreating the activity starts both fields empty again.
    var password by remember { mutableStateOf("") }
    var confirmedPassword by remember { mutableStateOf("") }

    val context = LocalContext.current
    // A single item inside a LazyColumn lets the whole form scroll as one block when it is taller
    // than the screen.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            // The chained paddings add up, so the content sits 45dp in from each side and 20dp
            // below the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 45.dp)
                    .padding(top = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Header(title = "Changez votre mot de passe")
                // A Spacer sized only by padding takes its padding as its size, so top = 50.dp
                // gives a 50dp-tall gap.
                Spacer(Modifier.padding(top = 50.dp))
                InputLabel("Veuillez entrer votre mot de passe");
                Spacer(Modifier.padding(top = 10.dp))
                // The field shows the state value, and onChange writes each edit back, which
                // triggers recomposition with the new text; the transformation masks only what is
                // displayed.
                TextInputField(
                    value = password,
                    onChange = { password = it },
                    visualTransformation = PasswordVisualTransformation()
                )
                Spacer(Modifier.padding(top = 15.dp))
                InputLabel("Veuillez confirmer votre mot de passe")
                Spacer(Modifier.padding(top = 10.dp))
                TextInputField(
                    value = confirmedPassword,
                    onChange = { confirmedPassword = it },
                    visualTransformation = PasswordVisualTransformation()
                )
                Spacer(Modifier.padding(top = 50.dp))
                // No onClick is given, so the default empty lambda leaves the contact button
                // without any action here.
                Contact()
                Spacer(Modifier.padding(top = 50.dp))
                // The passwords themselves are never shown.
                BuildScreenBottom(onSubmit = {
                    Toast.makeText(
                        context,
                        "Nouveau mot de passe saisi",
                        Toast.LENGTH_SHORT
                    ).show()
                })
            }
        }
    }
}

/**
 * Places NextButton, which receives onSubmit, above a 100dp by 120dp logo separated by a 20dp gap;
 * the null contentDescription keeps the logo out of accessibility services.
 */
@Composable
fun BuildScreenBottom(
    onSubmit: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NextButton(onNext = onSubmit)
        Spacer(Modifier.padding(top = 20.dp))
        Image(
            painter = painterResource(id = R.drawable.org_logo),
            contentDescription = null,
            modifier = Modifier.size(100.dp, 120.dp)
        )
    }
}

/**
 * Stacks the support text and an outlined button with 8dp between them; onClick defaults to a
 * no-op, so callers that omit it get a button that does nothing.
 */
@Composable
fun Contact(
    onClick: () -> Unit = {},
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.need_support),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.color_primary),
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.imprima_regular))
            ),
        )
        // Padding comes before fillMaxWidth, so the button spans the parent width minus 60dp; the
        // theme's secondary color sets the border, but the label's own style color takes
        // precedence over contentColor.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.padding(horizontal = 30.dp).fillMaxWidth(),
            border = BorderStroke(1.dp, MaterialTheme.colors.secondary),
            shape = RoundedCornerShape(50), // = 50% percent
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = MaterialTheme.colors.secondary
            ),
            content = {
                Text(
                    text = stringResource(R.string.contact_us_button_label),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.color_primary),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.imprima_regular))
                    ),
                )
            }
        )
    }
}

/**
 * Stacks a full-width header image over a 50dp-tall logo, and the modifier parameter is applied to
 * the enclosing column.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier, title: String? = null
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth scales the image to the available width and lets its height follow the
        // drawable's aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.bg_thea_pro_header),
            contentDescription = null, // decorative
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Image(
            painter = painterResource(id = R.drawable.thea_pro_primary),
            contentDescription = null, // decorative
            modifier = Modifier.height(50.dp)
        )
    }
}

/**
 * The default style is semi-bold and centered, and isLight swaps only the weight to W500.
 */
@Composable
fun InputLabel(title: String, textStyle: TextStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontFamily = FontFamily(Font(R.font.imprima_regular)),
    textAlign = TextAlign.Center
), isLight: Boolean = false) {
    var updatedTextStyle = textStyle;
    if (isLight) {
        // copy keeps all other fields of the caller's style, such as color and alignment, and
        // replaces only the weight and font family.
        updatedTextStyle = textStyle.copy(
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.imprima_regular))
        )
    }
    // The explicit 15sp fontSize takes precedence over any fontSize set in the style.
    Text(title, fontSize = 15.sp, style = updatedTextStyle)
}
