package com.brirarix.picture.base

import androidx.activity.ComponentActivity

/** Base of the app's activities other than MainActivity. */
abstract class KmComponentActivity : ComponentActivity()
