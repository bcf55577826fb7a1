package com.dalvitor.pyblock.data.blake

/** BlakeApi under the names other files give it (SpendCoordinator, MeshRelay, TxOutboxStore …). */
typealias BlakeClient = BlakeApi

typealias BlakeApiClient = BlakeApi
