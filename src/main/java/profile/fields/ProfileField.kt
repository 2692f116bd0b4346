package profile.fields

/** A profile field the user can open for editing from the profile screen (passed to EditDataActivity). */
enum class ProfileField { NAME, EMAIL, PHONE, COUNTRY }
