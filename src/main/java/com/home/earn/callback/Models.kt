/*
 * Plain holders for the JSON the server returns, read through getter methods. Gson, through
 * Retrofit's converter, fills the private fields by reflection rather than through the
 * constructors. Nothing here checks or changes the data after parsing, so a field the JSON omits
 * stays null, or 0 for numbers.
 */
package com.home.earn.callback

class ApiResponse(private val code: Int, private val message: String?, private val wallet: String?, private val token: String?, private val user: User) {
    fun getCode() = code
    fun getMessage() = message
    fun getWallet() = wallet
    fun getToken() = token
    fun getUser() = user
}

class User(
    private val userId: String?, private val name: String?, private val email: String?, private val phone: String?, private val username: String?,
    private val referCode: String?, private val level: String?, private val secret: String, private val wallet: String?,
) {
    fun getUserId() = userId
    fun getName() = name
    fun getEmail() = email
    fun getPhone() = phone
    fun getUsername() = username
    fun getReferCode() = referCode
    fun getLevel() = level
    fun getSecret() = secret
    fun getWallet() = wallet
}

class LeaderItem(private val name: String?, private val amount: String?, private val image: String?) {
    fun getName() = name
    fun getAmount() = amount
    fun getImage() = image
}

/**
 * With no constructor arguments, Gson can use the no-argument constructor. viewType is the only
 * writable field and starts at 0 unless the JSON sets it. The offers screen labels rows whose
 * viewType is 3 or 4 as ads.
 */
class OfferItem {
    private val title: String? = null
    private val amount: String? = null
    var viewType = 0

    fun getTitle() = title
    fun getAmount() = amount
}

class TaskResponse(private val tasks: List<TaskItem>) {
    fun getTasks() = tasks
}

class TaskItem(private val title: String?, private val amount: String?) {
    fun getTitle() = title
    fun getAmount() = amount
}

class LanguageItem(private val name: String?) {
    fun getName() = name
}

class AboutItem(private val title: String?, private val text: String?) {
    fun getTitle() = title
    fun getText() = text
}
