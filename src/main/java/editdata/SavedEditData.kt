package editdata

import java.io.Serializable

/** The profile fields being edited, kept in the edit screen's SavedStateHandle under "DATA". */
data class SavedEditData(
    val name: String = "",
    val phone: String = "",
    val email: String = "",
) : Serializable
