package com.valvivia.mochat.call.entity;

import java.util.List;

/** The match queue's news: head pictures of users waiting and lines about recent matches. */
public class MatchCallLog {
    public List<String> matchHeadphoPv;
    public List<String> matchSuccess_Cdr;
}
