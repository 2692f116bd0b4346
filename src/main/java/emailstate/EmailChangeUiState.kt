package emailstate

import editdata.EditDataUiState

/** After an e-mail change request: whether the save button stays enabled, and the status shown ([statusType]). */
data class EmailChangeUiState(val isButtonEnabled: Boolean, val statusType: Int) : EditDataUiState
