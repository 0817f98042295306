/*
 * Checks the enum lookups used on incoming messages. Known ids, tags and result codes must map to
 * their constants, while unknown values raise EnumException instead of returning null.
 */
package com.hp.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.message.enums.MsgResultType;
import com.hp.message.enums.MsgType;
import com.hp.message.exception.EnumException;

import org.junit.jupiter.api.Test;

class EnumLookupTest {

    @Test
    void lookupsResolveKnownValuesAndRejectUnknownOnes() throws EnumException {
        assertEquals(MsgType.SDK_OFFLINE, MsgType.getMsgTypeById(101));
        assertEquals(MsgType.EQUI_UPLOAD_DATA_REQ, MsgType.getMsgTypeByTag("upload_data_req"));
        assertEquals(MsgResultType.EQUI_OFFLINE, MsgResultType.getMsgResultTypeByCode(12));
        assertThrows(EnumException.class, () -> MsgType.getMsgTypeById(999));
        // A null id must throw too, so a message without msgType fails the lookup instead of
        // yielding a null constant.
        assertThrows(EnumException.class, () -> MsgType.getMsgTypeById(null));
        assertThrows(EnumException.class, () -> MsgType.getMsgTypeByTag("no_such_tag"));
        assertThrows(EnumException.class, () -> MsgResultType.getMsgResultTypeByCode(4));
    }
}
