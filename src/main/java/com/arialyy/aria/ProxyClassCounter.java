/*
 * Holds a fixed map from a type key to a set of class names, filled in the constructor, and the
 * getters look up one key each. Only the "download" key is ever filled, so the other three getters
 * return null unless the map gains those keys.
 */
package com.arialyy.aria;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Fragment或Activity中ProxyClass的计数器
 */
public final class ProxyClassCounter {
  /**
   * Keys are the type strings the getters look up. Each value is the set of class names registered
   * under that key.
   */
  private Map<String, Set<String>> typeMapping = new HashMap<>();

  public ProxyClassCounter() {
    Set<String> downloadTargets = new HashSet<>();
    downloadTargets.add("com.example.cantonese.view.vocabularydetail");
    downloadTargets.add("com.example.cantonese.fragment.detail.DetailFragment");
    downloadTargets.add("com.example.cantonese.view.CardDetailView");
    downloadTargets.add("com.example.cantonese.weight.PlayVoiceView");
    downloadTargets.add("com.example.cantonese.activity.SecondAcitivity");
    typeMapping.put("download", downloadTargets);
  }

  public final Set<String> getDownloadCounter() {
    return typeMapping.get("download");
  }

  /**
   * Returns null, because the constructor puts no "upload" entry. The two group getters below
   * behave the same way for their keys.
   */
  public final Set<String> getUploadCounter() {
    return typeMapping.get("upload");
  }

  public final Set<String> getDownloadGroupCounter() {
    return typeMapping.get("downloadGroup");
  }

  public final Set<String> getDownloadGroupSubCounter() {
    return typeMapping.get("downloadGroupSub");
  }
}
