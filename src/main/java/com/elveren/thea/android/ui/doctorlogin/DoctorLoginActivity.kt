package com.elveren.thea.android.ui.doctorlogin

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import com.elveren.thea.android.R
import com.elveren.thea.android.databinding.ActivityDoctorLoginBinding

class DoctorLoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDoctorLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before setContentView, because the layout's root view is
        // what gets installed, and composeView is reached through the binding.
        binding = ActivityDoctorLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.composeView.setContent {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.doctor_login_menu, menu)
        // Returning the superclass result leaves the decision to display the menu with the base
        // class.
        return super.onCreateOptionsMenu(menu)
    }

}
