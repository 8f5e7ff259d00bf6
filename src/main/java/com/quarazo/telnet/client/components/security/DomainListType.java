package com.quarazo.telnet.client.components.security;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Helper to parse domain allow-list JSON.
 */
public final class DomainListType extends TypeToken<List<? extends String>> {
}
