package json;

/**
 * The same JSON object builder as JsonTree, under the name MovieItemViewHolder uses.
 */
public class JsonBuilder extends JsonTree {
}
