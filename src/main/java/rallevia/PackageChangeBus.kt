/*
 * Process-wide hot stream of (added, packageName) pairs; without replay, only current toFlowable
 * subscribers receive each publish.
 */
package rallevia

import io.reactivex.Flowable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

object  PackageChangeBus {
  private val subject: FlowableProcessor<Pair<Boolean,String>> = PublishProcessor.create()
  fun publish(added: Boolean,packageName:String) = subject.onNext(Pair(added, packageName))

  fun toFlowable(): Flowable<Pair<Boolean,String>> = subject
}
