/*
 * Runs suspend blocks as coroutines in one shared scope that starts on the main dispatcher. The
 * blocks may run in sequence, in parallel, delayed, repeatedly or with a timeout. Failures go to
 * optional onError callbacks instead of escaping the scope. A token map holds the latest job per
 * string key so that it can be replaced or cancelled. cancelAll and cancelAllChildren stop
 * everything the scope started.
 */
package com.alroren.core.utils

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object CoroutineTaskManager {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. After cancelAll the scope
     * itself is cancelled, so any job launched later starts already cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Holds at most one live job per token; runCancelable adds entries, and its own jobs and the
     * cancel methods remove them.
     */
    private val jobsByToken = ConcurrentHashMap<String, Job>()

    fun runSequential(
        vararg blocks: suspend () -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job = scope.launch {
        // Blocks run one after another in argument order. The first failure stops the loop, so
        // later blocks never run.
        for (block in blocks) {
            try {
                block()
            } catch (e: Exception) {
                onError?.invoke(e)
                break // biar sequence-nya berhenti kalau error
            }
        }
    }

    fun runOnMain(block: suspend () -> Unit, onError: ((Throwable) -> Unit)? = null): Job =
        scope.launch(Dispatchers.Main) { runSafely(block, onError) }

    fun runOnIO(block: suspend () -> Unit, onError: ((Throwable) -> Unit)? = null): Job =
        scope.launch(Dispatchers.IO) { runSafely(block, onError) }

    fun runOnDefault(block: suspend () -> Unit, onError: ((Throwable) -> Unit)? = null): Job =
        scope.launch(Dispatchers.Default) { runSafely(block, onError) }

    /**
     * The job does nothing until start() or join() is called on it.
     */
    fun runLazy(block: suspend () -> Unit, onError: ((Throwable) -> Unit)? = null): Job =
        scope.launch(start = CoroutineStart.LAZY) { runSafely(block, onError) }

    fun scheduleAtFixedRate(
        intervalMillis: Long,
        initialDelay: Long = 0L,
        block: suspend () -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job = scope.launch {
        // Each delay counts from the end of the previous run, so a 300 ms block with a 1000 ms
        // interval repeats about every 1300 ms. The loop ends only when the job is cancelled.
        delay(initialDelay)
        while (true) {
            runSafely(block, onError)
            delay(intervalMillis)
        }
    }

    fun runWithTimeout(
        timeoutMillis: Long,
        onTimeout: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        block: suspend () -> Unit
    ): Deferred<Unit> = scope.async<Unit> {
        try {
            // This yields null only on timeout, because a completed block returns Unit. That means
            // onTimeout never runs after normal completion.
            withTimeoutOrNull(timeoutMillis) {
                block()
            } ?: onTimeout?.invoke()
        } catch (e: Exception) {
            // Reported, then kept in the Deferred: a caller that awaits it fails too, so a retry
            // around it sees the failed attempt.
            onError?.invoke(e)
            throw e
        }
    }

    fun runOnTimeout(timeoutMillis: Long, onTimeout: () -> Unit): Job =
        scope.launch {
            val completed = withTimeoutOrNull(timeoutMillis) {
                // This continuation is never resumed, so the block only ends through the timeout
                // or cancellation. As a result, onTimeout runs after timeoutMillis unless the job
                // is cancelled first.
                suspendCancellableCoroutine<Unit> { }
                true
            } ?: false

            if (!completed) onTimeout()
        }


    fun runCancelable(
        tokenId: String,
        block: suspend () -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job {
        // Starting a job under a token cancels the job already running under it.
        jobsByToken[tokenId]?.cancel()

        val job = scope.launch {
            try {
                block()
            } catch (e: Exception) {
                onError?.invoke(e)
            } finally {
                // Removes only this job: a newer job under the same token stays cancelable.
                jobsByToken.remove(tokenId, coroutineContext[Job])
            }
        }
        // Overwrites the cancelled predecessor's entry, so cancelByToken reaches the newest job.
        jobsByToken[tokenId] = job
        return job
    }

    fun cancelByToken(tokenId: String) {
        jobsByToken[tokenId]?.cancel()
        jobsByToken.remove(tokenId)
    }

    fun runParallelAndJoin(
        vararg tasks: suspend () -> Unit,
        onComplete: () -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job = scope.launch {
        // Each task catches its own exception, so awaitAll never fails because of a task.
        // onComplete runs once every task has ended, whether it succeeded or failed.
        tasks.map { task ->
            async {
                try {
                    task()
                } catch (e: Exception) {
                    onError?.invoke(e)
                }
            }
        }.awaitAll()
        onComplete()
    }

    fun runParallelIOAndJoin(
        vararg tasks: suspend () -> Unit,
        onComplete: () -> Unit,
        onError: ((Throwable) -> Unit)? = null
    ): Job = scope.launch {
        tasks.map { task ->
            async(Dispatchers.IO) {
                try {
                    task()
                } catch (e: Exception) {
                    onError?.invoke(e)
                }
            }
        }.awaitAll()
        onComplete()
    }

    fun <T> runParallelIOAndJoinWithResult(
        vararg tasks: suspend () -> T,
        onComplete: (List<Result<T>>) -> Unit
    ): Job = scope.launch {
        // The results list keeps the order of the tasks. For example, the second task's outcome is
        // results[1].
        val results = tasks.map { task ->
            async(Dispatchers.IO) {
                try {
                    Result.success(task())
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
        }.awaitAll()
        onComplete(results)
    }

    fun <T> runParallelWithNamedKeysTyped(
        tasks: Map<String, suspend () -> T>,
        onComplete: (Map<String, Result<T>>) -> Unit
    ): Job = scope.launch {
        // All async calls start before any await, so the tasks run concurrently. The result map
        // keeps the same keys as the input map.
        val deferredMap = tasks.mapValues { (_, task) ->
            async {
                try {
                    Result.success(task())
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
        }
        val resultMap = deferredMap.mapValues { (_, deferred) -> deferred.await() }
        onComplete(resultMap)
    }

    fun runParallelWithNamedKeys(
        tasks: Map<String, suspend () -> Any?>,
        onComplete: (Map<String, ResultWrapper>) -> Unit
    ): Job = scope.launch {
        val deferredMap = tasks.mapValues { (_, task) ->
            async {
                try {
                    // The task's return value is discarded; only success or the exception is
                    // recorded.
                    task()
                    ResultWrapper(true)
                } catch (e: Exception) {
                    ResultWrapper(false, e)
                }
            }
        }
        val resultMap = deferredMap.mapValues { (_, deferred) -> deferred.await() }
        onComplete(resultMap)
    }

    fun runDelayed(delayMillis: Long, block: () -> Unit): Job =
        scope.launch {
            delay(delayMillis)
            // Runs on the scope's main dispatcher after the delay, unless the job is cancelled
            // first.
            block()
        }

    fun retryOnFailure(
        times: Int = 3,
        delayBetweenAttempts: Long = 1000L,
        onRetry: ((Int, Throwable) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        block: suspend () -> Unit
    ): Job = scope.launch {
        // The attempt number is zero-based. With times = 3, attempts 0, 1 and 2 run with a delay
        // only between them. onRetry is called for every failure, including the last, and onError
        // follows after attempt 2. If times is 0 or less, the block never runs.
        repeat(times) { attempt ->
            try {
                block()
                return@launch // sukses → keluar
            } catch (e: Exception) {
                onRetry?.invoke(attempt, e)
                if (attempt == times - 1) {
                    onError?.invoke(e)
                } else {
                    delay(delayBetweenAttempts)
                }
            }
        }
    }


    fun cancelJob(job: Job?) {
        job?.cancel()
    }

    fun cancelAll() {
        scope.cancel()
        jobsByToken.clear()
    }

    fun cancelAllChildren() {
        // Cancels running jobs but leaves the scope usable for new launches.
        scope.coroutineContext.cancelChildren()
        jobsByToken.clear()
    }


    /**
     * Shared by the single-block launchers: it reports an exception to onError and does not
     * rethrow it, so the job completes normally.
     */
    private suspend inline fun runSafely(
        block: suspend () -> Unit,
        noinline onError: ((Throwable) -> Unit)?
    ) {
        try {
            block()
        } catch (e: Exception) {
            onError?.invoke(e)
        }
    }
}
