package app.message

/**
 * Stands for androidx.compose.ui.text.AnnotatedString under the name app/dm/CacheMap gives the
 * values of its kind 2 (the rendered markdown strings that ui/blake/MarkdownRenderer caches);
 * p1.f_2, the project's AnnotatedString, implements it.
 */
interface Message
