/*
 * Hosts the app's single screen: onCreate inflates the main layout through view binding and sets
 * its root as the content view.
 */
package com.quarivo.hamihlol

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quarivo.hamihlol.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's NavHostFragment starts the graph at HomeFragment.
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
    }
}
