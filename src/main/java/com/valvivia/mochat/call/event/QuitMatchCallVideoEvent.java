package com.valvivia.mochat.call.event;

/** The backend ends the user's video-call matching; tips says why, shown when show_tips is 1. */
public class QuitMatchCallVideoEvent {
    public int show_tips;
    public String tips;
}
