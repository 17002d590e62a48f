/*
 * Forwards Aria download scheduler callbacks to the handler methods of one SecondAcitivity. Each
 * callback first looks up a set of task keys in keyMapping under an event name. If no set exists
 * for that name, every task is forwarded. If a set exists, only tasks whose key is in it reach the
 * handler. setListener must be called before any callback arrives, since obj starts out null.
 */
package com.example.cantonese.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SecondAcitivity$$DownloadListenerProxy
        extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private SecondAcitivity obj;
  /**
   * Maps an event name to the task keys allowed through. The names do not match the callback
   * names: onTaskRunning looks up "running" and onTaskCancel looks up "taskCancel", while onPre
   * and onNoSupportBreakPoint use their own names.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  public void setListener(Object obj) {
    // The cast is unconditional, so passing anything other than a SecondAcitivity throws
    // ClassCastException.
    this.obj = (com.example.cantonese.activity.SecondAcitivity) obj;
  }

  public void onTaskRunning(DownloadTask task) {
    Set<String> keys = keyMapping.get("running");
    // Example: if "running" maps to a set holding only key A, a task with key B is dropped here.
    // With no "running" entry at all, both A and B reach obj.running.
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.running(task);
      }
    } else {
      obj.running(task);
    }
  }

  public void onPre(DownloadTask task) {
    Set<String> keys = keyMapping.get("onPre");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.onPre(task);
      }
    } else {
      obj.onPre(task);
    }
  }

  public void onNoSupportBreakPoint(DownloadTask task) {
    Set<String> keys = keyMapping.get("onNoSupportBreakPoint");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.onNoSupportBreakPoint(task);
      }
    } else {
      obj.onNoSupportBreakPoint(task);
    }
  }

  public void onTaskCancel(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskCancel");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskCancel(task);
      }
    } else {
      obj.taskCancel(task);
    }
  }

  public void onTaskFail(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskFail(task);
      }
    } else {
      obj.taskFail(task);
    }
  }

  public void onTaskStop(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStop");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskStop(task);
      }
    } else {
      obj.taskStop(task);
    }
  }

  public void onTaskStart(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStart");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskStart(task);
      }
    } else {
      obj.taskStart(task);
    }
  }

  public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskComplete(task);
      }
    } else {
      obj.taskComplete(task);
    }
  }

  public void onTaskResume(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskResume");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.taskResume(task);
      }
    } else {
      obj.taskResume(task);
    }
  }
}
