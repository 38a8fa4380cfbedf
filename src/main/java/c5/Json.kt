package c5

typealias i_2 = kotlinx.serialization.json.JsonElement
typealias y_2 = kotlinx.serialization.json.JsonObject
