package overscroll

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.OverscrollEffect

/** Stands for androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect (the stretch or glow of Android's edge effects). */
@OptIn(ExperimentalFoundationApi::class)
class EdgeEffectOverscroll(context: Context, config: OverscrollConfiguration) :
    OverscrollEffect by Overscrolls.edgeEffect(context, config)
