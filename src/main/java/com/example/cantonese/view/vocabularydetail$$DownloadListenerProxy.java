/*
 * Relays Aria download-scheduler events for DownloadTask to a vocabularydetail view, calling the
 * view method that matches each event. Each callback looks up a set of task keys under an event
 * name in keyMapping. If a set exists, only tasks whose key is in it are forwarded; if none
 * exists, every task is forwarded. setListener must run before the first event, because obj starts
 * out null.
 */
package com.example.cantonese.view;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class vocabularydetail$$DownloadListenerProxy extends
    AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  /**
   * Receiver of every forwarded event; it is assigned only by setListener.
   */
  private vocabularydetail obj;

  /**
   * Event name to allowed task keys; nothing in this class adds entries, so every lookup here
   * returns null and all events pass through.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  /**
   * The lookup keys are the target method names (for example "running" or "taskCancel"), not the
   * names of the overridden callbacks.
   */
  @Override public void onTaskRunning(DownloadTask task) {
    Set<String> mapping = keyMapping.get("running");
    if (mapping != null) {
      if(mapping.contains(task.getKey()))
        obj.running(task);
    } else {
    obj.running(task);
    }
  }

  @Override public void onPre(DownloadTask task) {
    Set<String> mapping = keyMapping.get("onPre");
    if (mapping != null) {
      if(mapping.contains(task.getKey()))
        obj.onPre(task);
    } else {
    obj.onPre(task);
    }
  }

  @Override public void onNoSupportBreakPoint(DownloadTask task) {
    Set<String> mapping = keyMapping.get("onNoSupportBreakPoint");
    if (mapping != null) {
      if(mapping.contains(task.getKey()))
        obj.onNoSupportBreakPoint(task);
    } else {
    obj.onNoSupportBreakPoint(task);
    }
  }

  @Override public void onTaskCancel(DownloadTask task) {
    Set<String> mapping = keyMapping.get("taskCancel");
    if (mapping != null) {
      if(mapping.contains(task.getKey()))
        obj.taskCancel(task);
    } else {
    obj.taskCancel(task);
    }
  }

  @Override public void onTaskFail(DownloadTask task) {
    Set<String> mapping = keyMapping.get("taskFail");
    if (mapping != null) {
      if(mapping.contains(task.getKey()))
        obj.taskFail(task);
    } else {
    obj.taskFail(task);
    }
  }

  @Override public void onTaskStop(DownloadTask task) {
    Set<String> mapping = keyMapping.get("taskStop");
    if (mapping != null) {
      if(mapping.contains(task.getKey()))
        obj.taskStop(task);
    } else {
    obj.taskStop(task);
    }
  }

  @Override public void onTaskStart(DownloadTask task) {
    Set<String> mapping = keyMapping.get("taskStart");
    if (mapping != null) {
      if(mapping.contains(task.getKey()))
        obj.taskStart(task);
    } else {
    obj.taskStart(task);
    }
  }

  @Override public void onTaskComplete(DownloadTask task) {
    Set<String> mapping = keyMapping.get("taskComplete");
    if (mapping != null) {
      if(mapping.contains(task.getKey()))
        obj.taskComplete(task);
    } else {
    obj.taskComplete(task);
    }
  }

  @Override public void onTaskResume(DownloadTask task) {
    Set<String> mapping = keyMapping.get("taskResume");
    if (mapping != null) {
      if(mapping.contains(task.getKey()))
        obj.taskResume(task);
    } else {
    obj.taskResume(task);
    }
  }

  /**
   * The cast throws ClassCastException if the registered listener is not a vocabularydetail.
   */
  @Override public void setListener(Object obj) {
    this.obj = (vocabularydetail)obj;
  }
}
