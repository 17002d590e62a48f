/*
 * Forwards Aria download-scheduler callbacks for DownloadTask to the matching handler methods of a
 * CardDetailView. Each callback looks up a set of task keys in keyMapping under a fixed event
 * name. With no set registered, every task is passed on; with a set, only tasks whose getKey() is
 * in it reach the view. setListener has to be called before any callback fires, because every
 * callback dereferences obj.
 */
package com.example.cantonese.view;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CardDetailView$$DownloadListenerProxy
    extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  /**
   * Target of every forwarded callback; assigned only in setListener.
   */
  private CardDetailView obj;

  /**
   * Maps an event name to the task keys allowed for it, and an absent entry means no filtering for
   * that event. Names follow the view's method names, so onTaskRunning looks up "running", not
   * "onTaskRunning".
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public void onTaskRunning(DownloadTask task) {
    Set<String> set = keyMapping.get("running");
    if (set != null) {
      if (set.contains(task.getKey())) {
        obj.running(task);
      }
    } else {
      obj.running(task);
    }
  }

  @Override
  public void onPre(DownloadTask task) {
    Set<String> set = keyMapping.get("onPre");
    if (set != null) {
      if (set.contains(task.getKey())) {
        obj.onPre(task);
      }
    } else {
      obj.onPre(task);
    }
  }

  @Override
  public void onNoSupportBreakPoint(DownloadTask task) {
    Set<String> set = keyMapping.get("onNoSupportBreakPoint");
    if (set != null) {
      if (set.contains(task.getKey())) {
        obj.onNoSupportBreakPoint(task);
      }
    } else {
      obj.onNoSupportBreakPoint(task);
    }
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    Set<String> set = keyMapping.get("taskCancel");
    if (set != null) {
      if (set.contains(task.getKey())) {
        obj.taskCancel(task);
      }
    } else {
      obj.taskCancel(task);
    }
  }

  @Override
  public void onTaskFail(DownloadTask task) {
    Set<String> set = keyMapping.get("taskFail");
    if (set != null) {
      if (set.contains(task.getKey())) {
        obj.taskFail(task);
      }
    } else {
      obj.taskFail(task);
    }
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    Set<String> set = keyMapping.get("taskStop");
    if (set != null) {
      if (set.contains(task.getKey())) {
        obj.taskStop(task);
      }
    } else {
      obj.taskStop(task);
    }
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    Set<String> set = keyMapping.get("taskStart");
    if (set != null) {
      if (set.contains(task.getKey())) {
        obj.taskStart(task);
      }
    } else {
      obj.taskStart(task);
    }
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    Set<String> set = keyMapping.get("taskComplete");
    if (set != null) {
      if (set.contains(task.getKey())) {
        obj.taskComplete(task);
      }
    } else {
      obj.taskComplete(task);
    }
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    Set<String> set = keyMapping.get("taskResume");
    if (set != null) {
      if (set.contains(task.getKey())) {
        obj.taskResume(task);
      }
    } else {
      obj.taskResume(task);
    }
  }

  @Override
  public void setListener(Object obj) {
    // Casts without a check, so an argument that is not a CardDetailView throws ClassCastException
    // here.
    this.obj = (CardDetailView) obj;
  }
}
