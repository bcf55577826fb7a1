package app.util4

import android.content.Context

/** Stands for androidx.navigation.NavHostController under the name some files use (D_2 is one). */
open class NavHostController(context: Context) : androidx.navigation.NavHostController(context)
