package editdata

/** What the edit-profile screen shows (EditDataViewModel.uiState), such as [emailstate.EmailChangeUiState]. */
interface EditDataUiState
