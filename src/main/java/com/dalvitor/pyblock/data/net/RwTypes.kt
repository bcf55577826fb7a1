package com.dalvitor.pyblock.data.net

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// The Rw replies beside RwTierCfg whose serializer holders (RwArmRespCompanion, RwStateSerializers, RwTargetSerializers,
// RwConfigSerializers, RwFlagSerializers) name them. No file reads their fields: RwArmResp and RwState have the list fields
// ServiceFactory's lines named (degraded, errors, targets); RwTarget, RwConfig and RwFlag have none named.

@Serializable
data class RwArmResp(
    val degraded: List<JsonElement>? = null,
    val errors: List<JsonElement>? = null,
)

@Serializable
data class RwState(
    val targets: List<RwTarget>? = null,
)

@Serializable
class RwTarget

@Serializable
class RwConfig

@Serializable
class RwFlag
