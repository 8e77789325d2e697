package kotlinx.android.synthetic.main.activity_user_info_verify

import android.app.Activity
import android.widget.EditText
import com.galvovex.changchunjiazhihui.R

// The views of layout activity_user_info_verify, looked up by id on the activity that shows it.

val Activity.edit_verify_name: EditText
    get() = findViewById<EditText>(R.id.edit_verify_name)!!

val Activity.edit_verify_pwd: EditText
    get() = findViewById<EditText>(R.id.edit_verify_pwd)!!
