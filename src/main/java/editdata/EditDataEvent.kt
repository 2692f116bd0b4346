package editdata

/** A one-off result the edit-profile screen reacts to (EditDataViewModel.events), such as [emailstate.EmailStatusState]. */
interface EditDataEvent
