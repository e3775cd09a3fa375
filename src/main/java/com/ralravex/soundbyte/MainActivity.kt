/*
 * Hosts the app's navigation: onCreate inflates the view binding and then connects the bottom
 * navigation bar to the NavHostFragment's controller, which also handles the action bar's Up
 * button.
 */
package com.ralravex.soundbyte

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.ralravex.soundbyte.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupNavigation()
    }

    private fun setupNavigation() {
        // The cast throws if nav_host_fragment is missing or is not a NavHostFragment, so this
        // must run after setContentView has attached the layout.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        binding.bottomNavigation.setupWithNavController(navController)

        // Reselecting the current tab does nothing
        binding.bottomNavigation.setOnItemReselectedListener { /* no-op */ }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Falls back to the default Up handling when the controller has nothing to pop.
        return navHostFragment.navController.navigateUp() || super.onSupportNavigateUp()
    }
}
