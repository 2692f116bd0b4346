package emailstate

import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import editdata.EditDataEvent

/** The fetched e-mail verification status, and which part of the screen asked for it ([statusType]). */
data class EmailStatusState(val response: EmailStatusResponse, val statusType: Int) : EditDataEvent
