package com.valrinor.hsprofileapi.model

/**
 * A user's gender as the profile shows it; anything the server sends other than male or female
 * is Unspecified.
 */
enum class UserGender {
    Male,
    Female,
    Unspecified
}
