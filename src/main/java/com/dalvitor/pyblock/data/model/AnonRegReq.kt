package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/**
 * The body of an anonymous device registration (POST api/devices_anonymous.php): it carries
 * nothing; the server answers with a new device id and its secret (DeviceAuth keeps them).
 */
@Serializable
class AnonRegReq
