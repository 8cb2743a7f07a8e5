package com.beltavik.ytslite.api.json;

/**
 * This file contains actions types e.g: make comment, forgot password, ....etc.
 */
public enum ActionType {
    /**
     * Each constant selects a branch in ActionResponseDeserializer.applyAction.
     */
    MAKE_COMMENT,

    FORGOT_PASSWORD,
    RESET_PASSWORD,
}
