/*
 * Orders the panel's state buttons; NUM's ordinal, 3, is the button count.
 */
package com.draratro.sagent.view;

enum ButtonIndex
{
    START_RECOGNIZE,
    FINISH_RECOGNIZE,
    PROCESSING,
    NUM
}
