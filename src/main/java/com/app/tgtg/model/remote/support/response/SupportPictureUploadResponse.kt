package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

/** Result of uploadSupportFiles; no caller reads a field of it. */
@Serializable
class SupportPictureUploadResponse
