/*
 * Checks calculateDiff, which compares the original profile with an edited copy and builds what is
 * sent on save. A changed field carries its new value and an unchanged field comes back null.
 * Gender is turned into the server's lower-case word, and the description is trimmed.
 */
package com.valrinor.hsprofile.model

import com.valrinor.hsprofileapi.model.UserGender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the edit-profile screen sends on save: only the fields the user changed. */
@RunWith(RobolectricTestRunner::class)
class EditProfileDiffTest {

    private val origin = MutableUserProfileModel(
        "u1", "ana", "Ana", "Lee", "https://a/avatar.png", UserGender.Female, "Hello"
    )

    @Test
    fun onlyChangedFieldsAreSentAndGenderIsSpelledForTheServer() {
        // copy changes only the last name and the gender, so just those two fields should reach
        // the diff.
        val edited = origin.copy(lastName = "Park", gender = UserGender.Male)

        val diff = calculateDiff(origin, edited)

        assertEquals("Park", diff.lastName)
        assertEquals("male", diff.gender)
        assertNull(diff.firstName)
        assertNull(diff.valrinorId)
        assertNull(diff.avatar)
        assertNull(diff.description)
    }

    @Test
    fun anUnspecifiedGenderAndAPaddedDescriptionAreSentTheServersWay() {
        val edited = origin.copy(gender = UserGender.Unspecified, userDescription = "  hi\n")

        val diff = calculateDiff(origin, edited)

        // Unspecified is sent as the exact string asserted here, and trimming turns "  hi\n" into
        // "hi".
        assertEquals("unknow", diff.gender)
        assertEquals("hi", diff.description)
    }

    @Test
    fun withoutAnEditNothingIsSent() {
        // A null edit gives an empty diff, not an error: the checked fields stay null.
        val diff = calculateDiff(origin, null)

        assertNull(diff.firstName)
        assertNull(diff.gender)
        assertNull(diff.description)
    }
}
