/*
 * Checks the room cache keyed by room id: saving twice under one id keeps only the later JSON
 * string, and an id that was never saved reads back as null.
 */
package com.valrinor.hstoolv2.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomCacheManagerTest {

    @Test
    fun aSavedRoomIsReadBackByItsIdAndASecondSaveReplacesIt() {
        RoomCacheManager.putRoomInfoById("room-7", """{"name":"Kitchen"}""")
        RoomCacheManager.putRoomInfoById("room-7", """{"name":"Kitchen 2"}""")

        assertEquals("""{"name":"Kitchen 2"}""", RoomCacheManager.getRoomInfoById("room-7"))
        assertNull(RoomCacheManager.getRoomInfoById("room-8"))
    }
}
