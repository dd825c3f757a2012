package com.valvivia.mochat.personal.entity;

/**
 * The answer of a page URL that the backend serves.
 */
public class InterfaceVisitBean {
}
