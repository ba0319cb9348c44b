/*
 * A stand-alone copy of the UDF's logic that main runs on a fixed sample. src_dec splits on '$'
 * and collects a Page for each token starting with "load". It sorts them by the parsed number,
 * removes a "search" entry tied at the front, and joins the names as name@next$ ending in END$.
 * Unlike the UDF it has no null or blank check, so a null argument fails at the split.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class test {
    /**
     * Pairs a page name with the number taken from its '@' part; the comparator below sorts on
     * that number, which parseLong always supplies, so it is never null.
     */
    public class Page {
        private String name;
        private Long load_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getLoad_time() {
            return load_time;
        }

        public void setLoad_time(Long load_time) {
            this.load_time = load_time;
        }


        public Page(String name, Long load_time) {
            this.name = name;
            this.load_time = load_time;
        }
    }



    public String src_dec(String s){
        StringBuilder sb = new StringBuilder();
        List<Page> load_list = new ArrayList<Page>();
        String[] listpv = s.split("\\$");
        for (int i = 0; i < listpv.length && listpv[i].length()>=4; i++) {  //循环埋点队列
            if (listpv[i].substring(0, 4).equals("load")) {
                String[] item = listpv[i].split("\\@");
                // A load token without '@' ends the whole scan, keeping whatever was collected so
                // far.
                if(item.length<2)  //可能item[1]缺失   load在最后@0.11
                    break;
                // If the '@' part has no '_' (e.g. "0.45") the whole result is "", discarding any
                // earlier entries.
                if(item[1].split("\\_").length<=1)  //0.45的情况
                    return "";
                load_list.add(new Page(item[0].split("\\_")[1], Long.parseLong(item[1].split("\\_")[1])));//添加在load_list中


            }


        }
        // Collections.sort is stable, so entries with equal numbers keep their input order, which
        // decides which tied entry sits at index 0 below.
        Collections.sort(load_list, new Comparator<Page>() {
            @Override
            public int compare(Page o1, Page o2) {
                return o1.getLoad_time().compareTo(o2.getLoad_time());
            }
        });//按load时间升序
        // A single entry returns here, before the tie check is reached.
        if(load_list.size()==1) //如果只有一个load事件
            return sb.append(load_list.get(0).getName()).append("@END$").toString();  //load  @end$
        if(load_list.size()>1 && load_list.get(0).getLoad_time().equals(load_list.get(1).getLoad_time())) {//如果load时间相同 则删掉search

            if(load_list.get(0).getName().equals("search")) {
                load_list.remove(0);
            }
            else if(load_list.get(1).getName().equals("search"))
            {
                load_list.remove(1);
            }
        }

        // Each name is followed by the next one's name; e.g. sorted [a, b, c] gives
        // a@b$b@c$c@END$.
        for (int i = 0; i < load_list.size(); i++)
        {
            sb.append(load_list.get(i).getName());//然后在name后面添加@+下一个name
            sb.append("@");
            if(i!=load_list.size()-1) {
                sb.append(load_list.get(i + 1).getName());
            }
            else  {

                sb.append("END");
            }
            sb.append("$");
        }
        return sb.toString();
    }



    public static void main(String[] args) {
        // Both load entries here share 1469678726, with search first; the scan stops at the final
        // "res" token, search is dropped as the tie, and the printed result is mySongIndexVC@END$.
        String s  = "load_search_IOS_0@0.23_1469678726$st_none_h@0.26_1469678726$load_mySongIndexVC_IOS_0@0.13_1469678726$resp_ablumPic_ablumPic_0@0.00_1469678727$resp_ablumPic_ablumPic_1@0.00_1469679024$resp_ablumPic_ablumPic_0@0.03_1469678739$resp_ablumPic_ablumPic_1@0.00_1469679278$resp_ablumPic_ablumPic_1@0.00_1469679298$resp_ablumPic_ablumPic_1@0.00_1469679301$resp_ablumPic_ablumPic_1@0.00_1469679304$resp_ablumPic_ablumPic_1@0.00_1469679604$resp_ablumPic_ablumPic_1@0.00_1469679627$resp_ablumPic_ablumPic_1@0.00_1469679631$resp_ablumPic_ablumPic_1@0.00_1469679634$resp_ablumPic_ablumPic_1@0.00_1469679827$resp_ablumPic_ablumPic_1@0.00_1469679834$resp_ablumPic_ablumPic_1@0.00_1469679837$resp_ablumPic_ablumPic_1@0.00_1469679838$resp_ablumPic_ablumPic_1@0.00_1469679839$resp_ablumPic_ablumPic_1@0.00_1469679839$resp_ablumPic_ablumPic_1@0.00_1469679841$resp_ablumPic_ablumPic_1@0.00_1469679843$resp_ablumPic_ablumPic_1@0.00_1469679845$resp_ablumPic_ablumPic_1@0.00_1469679848$resp_ablumPic_ablumPic_1@0.00_1469679849$resp_ablumPic_ablumPic_1@0.00_1469679849$resp_ablumPic_ablumPic_1@0.00_1469679850$resp_ablumPic_ablumPic_1@0.00_1469679854$resp_ablumPic_ablumPic_1@0.00_1469679858$resp_ablumPic_ablumPic_1@0.00_1469679861$resp_ablumPic_ablumPic_1@0.00_1469679870$resp_ablumPic_ablumPic_1@0.00_1469679874$resp_ablumPic_ablumPic_1@0.00_1469679877$resp_ablumPic_ablumPic_1@0.00_1469680108$resp_ablumPic_ablumPic_1@0.00_1469680120$resp_ablumPic_ablumPic_1@0.00_1469680121$resp_ablumPic_ablumPic_1@0.00_1469680124$resp_ablumPic_ablumPic_1@0.00_1469680126$resp_ablumPic_ablumPic_1@0.00_1469680129$resp_ablumPic_ablumPic_1@0.00_1469680432$resp_ablumPic_ablumPic_1@0.00_1469680435$resp_ablumPic_ablumPic_1@0.00_1469680752$res";
        System.out.println((new test()).src_dec(s));

    }

}
