/*
 * Empty package-private abstract base with no members.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

abstract class EngineBase {
}
