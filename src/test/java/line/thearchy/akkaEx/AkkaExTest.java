/*
 * Starts the example application together with AkkaConstant and checks what the deployment built:
 * which ActorRef beans exist, what their actors are named, and that they answer. Every test
 * reaches actors through the blocking ask helper.
 */
package line.thearchy.akkaEx;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.pattern.Patterns;

import java.time.Duration;
import java.util.Arrays;

import line.thearchy.akkaEx.common.AkkaConstant;
import line.thearchy.akkaEx.common.SpringContext;
import line.thearchy.akkaEx.di.SpringExtension;
import line.thearchy.akkaEx.example.ExampleApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

// AkkaConstant is a second source with no @ComponentScan, which the deployment passes over
@SpringBootTest(classes = {ExampleApplication.class, AkkaConstant.class})
class AkkaExTest {

  @Autowired private ApplicationContext context;
  @Autowired private ActorSystem actorSystem;
  @Autowired private AkkaConstant akkaConstant;
  @Autowired private SpringExtension springExtension;

  // Waits at most five seconds for a reply; if none comes, get throws and the test fails instead
  // of hanging.
  private Object ask(ActorRef actor, String message) throws Exception {
    return Patterns.ask(actor, message, Duration.ofSeconds(5)).toCompletableFuture().get();
  }

  @Test
  void deploysEachBaseActorAndRegistersItsRef() throws Exception {
    ActorRef greeter = context.getBean("greeterActorRef", ActorRef.class);
    // The actor is named after @ActorName("greeter"), not after the bean name greeterActor.
    assertEquals("/user/greeter", greeter.path().toStringWithoutAddress());
    assertEquals("ClusterSystem", greeter.path().address().system());
    assertEquals("Hello, world!", ask(greeter, "world"));
    // The static holder must return this very context.
    assertSame(context, SpringContext.getApplication());
  }

  @Test
  void deploysNoOtherComponent() {
    assertFalse(context.containsBean("springContextRef"));
    String[] refs = context.getBeanNamesForType(ActorRef.class);
    // Sorting makes the check independent of the order Spring returns names in; the exact array
    // means any extra ActorRef bean fails.
    Arrays.sort(refs);
    assertArrayEquals(
        new String[] {"greeterActorRef", "plainActorRef", "unnamedGreeterRef"}, refs);
  }

  @Test
  void namesActorsAndRefsAfterTheBeanWhenNoNameIsGiven() throws Exception {
    ActorRef plain = context.getBean("plainActorRef", ActorRef.class);
    // With no @ActorName and no explicit bean name, both the actor name and the ref bean name come
    // from the default bean name plainActor.
    assertEquals("/user/plainActor", plain.path().toStringWithoutAddress());
    assertEquals("ping", ask(plain, "ping"));
    ActorRef unnamed = context.getBean("unnamedGreeterRef", ActorRef.class);
    assertEquals("/user/unnamedGreeter", unnamed.path().toStringWithoutAddress());
    assertEquals("Hello, bean!", ask(unnamed, "bean"));
  }

  @Test
  void propsMakeFurtherActorsThroughSpring() throws Exception {
    // Builds a new prototype GreeterActor from Spring by bean name, outside the deployment;
    // actorOf rejects a name already in use.
    ActorRef another =
        actorSystem.actorOf(
            springExtension.props("greeterActor", akkaConstant.getConfig()), "anotherGreeter");
    assertEquals("Hello, props!", ask(another, "props"));
  }
}
