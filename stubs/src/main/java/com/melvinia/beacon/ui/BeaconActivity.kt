// Stand-in for the support-chat SDK's screen (com.melvinia.beacon.ui.BeaconActivity), which no registry serves: a plain
// screen, built in code, that shows which SDK screen was asked for, its arguments and the pre-filled form fields.
package com.melvinia.beacon.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.melvinia.beacon.Beacon
import com.melvinia.beacon.model.BeaconScreens

class BeaconActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lines = mutableListOf("Screen: " + (intent.getStringExtra(EXTRA_SCREEN) ?: BeaconScreens.DEFAULT.name))
        val args = intent.getStringArrayListExtra(EXTRA_ARGS).orEmpty()
        if (args.isNotEmpty()) lines += "Arguments: " + args.joinToString()
        Beacon.preFilledForm?.let {
            lines += "Name: " + it.name
            lines += "Email: " + it.email
            lines += "Subject: " + it.subject
        }
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        lines.forEach { line ->
            content.addView(TextView(this).apply {
                text = line
                setPadding(padding, padding / 2, padding, padding / 2)
            })
        }
        setContentView(ScrollView(this).apply { addView(content) })
    }

    companion object {
        const val EXTRA_SCREEN = "com.melvinia.beacon.ui.SCREEN"
        const val EXTRA_ARGS = "com.melvinia.beacon.ui.ARGS"

        @JvmStatic
        fun open(context: Context, screen: BeaconScreens, args: ArrayList<String>) {
            val intent = Intent(context, BeaconActivity::class.java)
                .putExtra(EXTRA_SCREEN, screen.name)
                .putStringArrayListExtra(EXTRA_ARGS, args)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
