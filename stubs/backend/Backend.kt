// Stand-in for the app's server, with stubs/backend.json and stubs/images/.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID

class Backend(port: Int = 8080) {
    private val data = Gson().fromJson(File("stubs/backend.json").readText(), JsonObject::class.java)
    private val users = HashMap<String, MutableMap<String, Any?>>()
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange -> exchange.use { synchronized(users) { answer(it) } } }
        server.start()
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.drop(1)
        var status = 200
        val body = if (path.startsWith("images/")) File("stubs/$path").readBytes() else {
            val form = exchange.requestBody.reader().readText().split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val user = users[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            Gson().toJson(if (path == "signup") signup(form) else if (path !in "profile withdraw wallet".split(" ")) data[path] else if (user == null) reply(401, "Sign up first").also { status = 401 } else when (path) {
                "wallet" -> reply(201, "Wallet loaded", user)
                "profile" -> if (form["name"].isNullOrEmpty()) reply(400, "Name is required") else reply(201, "Profile updated", user.apply { this["name"] = form["name"]; this["phone"] = form["phone"] })
                else -> {
                    val amount = form["amount"]?.toIntOrNull() ?: 0
                    if (amount <= 0 || amount > user["wallet"] as Int || form["account"].isNullOrEmpty()) reply(400, "Withdrawal refused")
                    else reply(201, "Withdrawal sent", user.apply { put("wallet", user["wallet"] as Int - amount) })
                }
            }).toByteArray()
        }
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun signup(form: Map<String, String>): Map<String, Any?> {
        val fields = listOf("name", "email", "phone", "username")
        if (fields.any { form[it].isNullOrEmpty() }) return reply(400, "All fields are required")
        if (users.values.any { it["email"] == form["email"] || it["username"] == form["username"] }) return reply(400, "Email or username taken")
        val secret = UUID.randomUUID().toString()
        val token = UUID.randomUUID().toString()
        val user = fields.associateWith<String, Any?> { form[it] } + mapOf("userId" to "${users.size + 1}", "referCode" to token.take(8), "level" to "1", "secret" to secret, "wallet" to data["bonus"].asInt)
        users[token] = user.toMutableMap()
        return reply(201, "Signed up", user) + ("token" to Base64.getEncoder().encodeToString((secret + token).toByteArray()))
    }

    private fun reply(code: Int, message: String, user: Map<String, Any?>? = null) = mapOf("code" to code, "message" to message, "user" to user, "wallet" to user?.get("wallet"))
}

fun main(args: Array<String>) {
    Backend(args.firstOrNull()?.toInt() ?: 8080)
}
