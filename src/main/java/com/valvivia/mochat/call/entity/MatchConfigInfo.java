package com.valvivia.mochat.call.entity;

import java.util.List;

/** The video-call matching page's settings from the backend. */
public class MatchConfigInfo {
    /** Seconds a match may wait; 0 or less waits without end. */
    public int matchTimeout;
    public List<String> matchHeadphoPv;
    public List<String> matchCallTxt;
    public List<String> matchSuccess_Cdr;
    public String matchMusic;
    public RotationHint rotationHint;
    public String ruleExplainUrl;
    public int canFreeCall;
    public String video10sFreeText;

    public static class RotationHint {
        public List<String> tips;
    }
}
