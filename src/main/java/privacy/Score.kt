package privacy

import app.vault.Factor

/** The privacy score of a coin selection (0..100) with the factors that made it, most important first. */
data class Score(val composite: Int, val rationale: List<Factor>)
