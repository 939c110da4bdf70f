// Stand-in for the Kotlin Android Extensions views of layout activity_main (the plugin cannot run here): only the views this app uses.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrodor.qykd.R

val Activity.main_ll_tab1: LinearLayout? get() = findViewById(R.id.main_ll_tab1)
val Activity.main_ll_tab2: LinearLayout? get() = findViewById(R.id.main_ll_tab2)
val Activity.main_ll_tab3: LinearLayout? get() = findViewById(R.id.main_ll_tab3)

val Activity.main_image_tab1: ImageView? get() = findViewById(R.id.main_image_tab1)
val Activity.main_image_tab2: ImageView? get() = findViewById(R.id.main_image_tab2)
val Activity.main_image_tab3: ImageView? get() = findViewById(R.id.main_image_tab3)

val Activity.main_text_tab1: TextView? get() = findViewById(R.id.main_text_tab1)
val Activity.main_text_tab2: TextView? get() = findViewById(R.id.main_text_tab2)
val Activity.main_text_tab3: TextView? get() = findViewById(R.id.main_text_tab3)
