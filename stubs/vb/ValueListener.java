// Stand-in for the realtime database's value listener (the Firebase ValueEventListener).
package vb;

public interface ValueListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(ApiPath error);
}
