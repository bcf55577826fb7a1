package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/** One of the devices linked to an account (AccountStatus.devices); no file reads its fields, so none are declared (unknown keys are ignored). */
@Serializable
class LinkedDevice
