/*
 * Callback that is handed a ListIterator over Lottie Content items to process.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

public interface ListIteratorVisitor {

  /**
   * 处理列表迭代器
   */
  void apply(ListIterator<Content> iterator);

}
